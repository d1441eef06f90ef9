package com.base.subscribe.bean

/** One membership feature: icon (url or drawable id) and label. */
class FeatureInfo(val icon: Any?, val msg: String)
