package element

/** A node of a parsed document. */
interface Element

/** An element found under the name that was searched for. */
class NamedElement(val element: Element, val name: String)
