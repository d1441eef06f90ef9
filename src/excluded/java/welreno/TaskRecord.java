/*
 * Immutable holder of six task values, copied and cast from a records.TaskRecordBuilder once at
 * construction. Because every field is a wrapper or object type, any value the builder left null
 * stays null here.
 */
package welreno;

public final class TaskRecord {
    public final TaskOwner owner;

    public final Long startTime;

    public final TaskKind kind;

    public final Long endTime;

    public final TaskStatus status;

    public final Long id;

    public TaskRecord(records.TaskRecordBuilder builder) {
        this.owner = (TaskOwner) builder.owner;
        this.startTime = (Long) builder.startTime;
        this.endTime = (Long) builder.endTime;
        this.id = (Long) builder.id;
        this.kind = (TaskKind) builder.kind;
        this.status = (TaskStatus) builder.status;
    }
}
