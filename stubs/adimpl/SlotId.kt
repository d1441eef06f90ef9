// Stand-in for the outside ad SDK: the current configuration of a slot; one per slot here.
package adimpl

class SlotId internal constructor(val sid: String)
