/*
 * Collects skin attributes for a KeyView from the style named by its XML style attribute, writing
 * them into filteredAttrs keyed by entry name. The style is found by name in the current skin
 * package, or in the main resources when no skin resources exist, and background and elevation are
 * read from it. The KeyView styleable attributes are then split into those the skin package also
 * declares and those it does not. The first group is read from the skin style and the second from
 * the view's own AttributeSet. In both groups only the four names in keyViewAttrs are kept, and
 * AttrFilter can drop names listed in ignoreAttr.
 */
package app.skin.view

import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.lanvovio.ime.ui.R
import device.AttrFilter
import skinapi.StyleAttrParser
import skinattr.SkinAttr
import skin.DisplayConfig

class KeyViewStyleParser : StyleAttrParser {
    /**
     * The keys, in map order, form the array given to obtainStyledAttributes; the values are the
     * entry names an index must match.
     */
    private val frameworkAttrs = mapOf(
        android.R.attr.background to "background",
        android.R.attr.elevation to "elevation"
    )

    /**
     * Only the name values here are read; a KeyView attribute from either pass is stored only when
     * its entry name is one of these four.
     */
    private val keyViewAttrs = mapOf(
        8 to "labelTextSize",
        7 to "labelTextColor",
        13 to "secondaryLabelTextSize",
        12 to "secondaryLabelTextColor",
    )

    override fun parse(
        view: View,
        attrs: AttributeSet?,
        filteredAttrs: HashMap<String, SkinAttr>,
        ignoreAttr: Array<String>?
    ) {
        val context = view.context
        val skinRes = DisplayConfig.current().skin.resources
        val mainRes = context.resources
        val keyViewStyleable = R.styleable.KeyView
        // All style and framework lookups go through res, which is the skin's resources when the
        // current skin has them and the app's otherwise.
        val res = skinRes ?: mainRes
        val skinAttrRes = ArrayList<Int>()
        val mainAttrRes = ArrayList<Int>()
        // A view with no style reference, or with null attrs, adds nothing to filteredAttrs.
        val styleAttribute = attrs?.styleAttribute ?: 0
        if (styleAttribute == 0) {
            return
        }
        // The style's name comes from the main resources so that a style with the same name can be
        // searched for in the skin package.
        val styleResName = mainRes.getResourceEntryName(styleAttribute)
        Log.d("KeyVewStyleParser", "styleResName: $styleResName")

        // getIdentifier returns 0 when the skin package has no style of that name.
        val skinStyleRes = res.getIdentifier(
            styleResName,
            "style",
            DisplayConfig.current().skin.packageName
        )

        // parse framework attrs
        val frameworkAttrRes = frameworkAttrs.keys.toIntArray()
        val frameworkStyleable =
            res.newTheme().obtainStyledAttributes(skinStyleRes, frameworkAttrRes)
        // indexCount and getIndex walk only the attributes the style actually sets, and each index
        // points back into frameworkAttrRes.
        for (i in 0 until frameworkStyleable.indexCount) {
            val index = frameworkStyleable.getIndex(i)
            for ((resId, resName) in frameworkAttrs) {
                // An id that res cannot name gives null and is skipped.
                val entryName = try {
                    res.getResourceEntryName(frameworkAttrRes[index])
                } catch (e: Resources.NotFoundException) {
                    null
                }
                if (entryName != null && entryName == resName) {
                    if (!AttrFilter.accept(entryName, ignoreAttr)) {
                        continue
                    }
                    // getResourceId returns 0 for inline values such as a literal colour, so only
                    // values that reference a resource become SkinAttr entries.
                    val attrResId = frameworkStyleable.getResourceId(index, 0)
                    val attrResNam =
                        if (attrResId == 0) "0" else res.getResourceEntryName(attrResId)
                    val attrType =
                        if (attrResId == 0) "" else res.getResourceTypeName(attrResId)
                    if (attrResId != 0) {
                        filteredAttrs[entryName] = SkinAttr(
                            entryName,
                            attrResId,
                            attrResNam,
                            attrType
                        )
                    }
                }
            }
        }
        frameworkStyleable.recycle()

        // Each KeyView attribute is matched by entry name and type in the skin package. For
        // example, if the skin declares attr/labelTextColor, its skin id goes to skinAttrRes;
        // otherwise the main id goes to mainAttrRes.
        if (skinRes != null) {
            // 遍历KeyView属性，确定从skin包里或者主程序的attrs中取出属性值
            for (it in keyViewStyleable) {
                val resName = mainRes.getResourceEntryName(it)
                val resType = mainRes.getResourceTypeName(it)
                Log.d("KeyVewStyleParser", "keyViewAttr: $resType/$resName")
                val skinKeyViewRes = skinRes.getIdentifier(
                    resName,
                    resType,
                    DisplayConfig.current().skin.packageName
                )
                if (skinKeyViewRes != 0) {
                    skinAttrRes.add(skinKeyViewRes)
                } else {
                    mainAttrRes.add(it)
                }
            }
        } else {
            // 没有皮肤资源时全部从主程序的attrs中取
            mainAttrRes.addAll(keyViewStyleable.toList())
        }
        if (skinRes != null) {
            val keyViewAttrRes = skinAttrRes.toIntArray()
            // This skin-side pass reads the skin-declared attribute ids from the skin style on a
            // fresh theme built from res.
            val theme = res.newTheme()
            val keyViewStyleable =
                theme.obtainStyledAttributes(skinStyleRes, keyViewAttrRes)
            for (i in 0 until keyViewStyleable.indexCount) {
                val index = keyViewStyleable.getIndex(i)
                // Names come from res because these ids belong to the skin package.
                val resName = res.getResourceEntryName(keyViewAttrRes[index])
                val attrResId = keyViewStyleable.getResourceId(index, 0)
                val attrResNam = if (attrResId == 0) "0" else res.getResourceEntryName(attrResId)
                val attrType = if (attrResId == 0) "" else res.getResourceTypeName(attrResId)
                Log.d(
                    "KeyVewStyleParser",
                    "Skin Resources: $resName: $attrResNam"
                )
                if (attrResId != 0) {
                    // Walking the map checks whether the name is one of the four kept names; a
                    // match overwrites any earlier entry under that name.
                    for ((_, name) in keyViewAttrs) {
                        if (resName == name && AttrFilter.accept(name, ignoreAttr)) {
                            filteredAttrs[resName] =
                                SkinAttr(
                                    resName,
                                    attrResId,
                                    attrResNam,
                                    attrType
                                )
                        }
                    }
                }
            }
            keyViewStyleable.recycle()
        }
        // This main-side pass reads the remaining attributes from the view's AttributeSet,
        // including the values its style attribute supplies. With no skin resources, it covers
        // every KeyView attribute.
        val mainAttrArray = mainAttrRes.toIntArray()
        val keyViewStyleable2 =
            context.obtainStyledAttributes(attrs, mainAttrArray)
        for (i in 0 until keyViewStyleable2.indexCount) {
            val index = keyViewStyleable2.getIndex(i)
            // Names are resolved through the context's resources because these ids come from the
            // main package.
            val resName =
                context.resources.getResourceEntryName(mainAttrArray[index])
            val attrResId = keyViewStyleable2.getResourceId(index, 0)
            val attrResNam =
                if (attrResId == 0) "0" else
                    context.resources.getResourceEntryName(attrResId)
            val attrType = if (attrResId == 0) "" else
                context.resources.getResourceTypeName(attrResId)
            Log.w(
                "KeyVewStyleParser",
                "Main Resources: $resName: $attrResNam"
            )
            if (attrResId != 0) {
                for ((_, name) in keyViewAttrs) {
                    if (resName == name && AttrFilter.accept(name, ignoreAttr)) {
                        filteredAttrs[resName] =
                            SkinAttr(
                                resName,
                                attrResId,
                                attrResNam,
                                attrType
                            )
                    }
                }
            }
        }
        // Each TypedArray is recycled once its loop ends.
        keyViewStyleable2.recycle()
        Log.d("KeyVewStyleParser", "-------------------------------------------------------")
    }
}
