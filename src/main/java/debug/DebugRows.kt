@file:JvmName("DebugRows")

package debug

/** One row of a debug report: its cells in order (label first). */
fun toRow(vararg cells: String): ArrayList<String> = arrayListOf(*cells)
