package subscription.activity;

import app.ime.ModelAccess;

/**
 * 持有 {@link MemberProductActivity} 的 {@link ModelAccess} 实现。
 */
public final class ModelWrapper implements ModelAccess {

    public final MemberProductActivity model;

    /**
     * The activity is stored as given and stays reachable for as long as this wrapper is.
     */
    public ModelWrapper(MemberProductActivity model) {
        this.model = model;
    }
}
