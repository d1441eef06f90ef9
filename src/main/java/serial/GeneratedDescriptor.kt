package serial

/** Describes a serialized type: its element names and the descriptor of each element. */
interface GeneratedDescriptor {
    val elementNames: List<String>

    fun getElementDescriptor(index: Int): GeneratedDescriptor

    fun serialName(): String
}
