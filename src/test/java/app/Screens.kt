/*
 * Test helper that lays a view out if needed, lists its visible non-blank texts in tree order,
 * prints them, draws the view to a PNG and returns the texts.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/** Shows what a screen shows a person: prints its visible texts and saves it as a PNG under target/screens. */
object Screens {
    fun show(root: View, name: String, width: Int = 1080, height: Int = 1920): List<String> {
        // Only a view not yet laid out is measured: exact width and height up to the limit, so a
        // short screen stays short.
        if (root.width == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            )
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("== $name: " + texts.joinToString(" | "))
        // At least 1 by 1, since a bitmap of zero size cannot be created.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screens.dir system property overrides the folder; mkdirs creates it when absent.
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts
    }

    private fun collect(view: View, out: MutableList<String>) {
        // A hidden or gone view drops its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
