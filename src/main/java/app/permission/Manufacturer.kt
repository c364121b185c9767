package app.permission

import app.R

/** Phone makers whose battery and autostart settings need their own guide. */
enum class Manufacturer(val displayName: String, val guideRes: Int) {
    XIAOMI("Xiaomi", R.string.oem_guide_xiaomi),
    HUAWEI("Huawei", R.string.oem_guide_huawei),
    SAMSUNG("Samsung", R.string.oem_guide_samsung),
    GENERIC("", R.string.oem_guide_generic),
}
