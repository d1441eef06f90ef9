/*
 * Plain holder filled by the app; MultProductFragment rotates through these on each banner tap.
 */
package com.base.subscribe.bean

/** One banner of the pay page: picture and texts. */
class BannerInfo {
    var imgRes: Int = 0
    var title: String = ""
    var describe: String = ""
}
