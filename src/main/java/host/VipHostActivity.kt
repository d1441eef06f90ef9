package host

/** The VIP expiry host, registered under its short name j.MON. */
typealias VipHostActivity = j.MON
