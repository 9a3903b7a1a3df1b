package com.selroria.login.login.address

import androidx.annotation.Keep
import com.selroria.basic.room.entity.Address

@Keep
public object AddEditAddressActivity__TheRouter__Autowired {

    @JvmStatic
    public val TAG: String = "Created by jsmith, and KSP Version is 1.3.0."

    @JvmStatic
    public val THEROUTER_APT_VERSION: String = "1.3.0"

    /**
     * Does nothing unless obj is an AddEditAddressActivity; the field is then set from the
     * "address" extra.
     */
    @JvmStatic
    public fun autowiredInject(obj: Any) {
        if (obj is AddEditAddressActivity) {
            // Every resolver is tried; a later non-null result overwrites an earlier one, and null
            // leaves the field unset.
            for (resolver in com.therouter.f_2.a_3) {
                try {
                    val option = run {
                        val tmpOption = com.therouter.router.a_2(0)
                        tmpOption.b =
                            "com.selroria.basic.room.entity.Address"
                        tmpOption.c = "address"
                        tmpOption
                    }
                    val address = resolver.resolve("com.selroria.basic.room.entity.Address",
                            obj,
                            option) as Address?
                    if (address != null) {
                        obj.address = address
                    }
                } catch (e: Exception) {
                    // a resolver that fails is skipped
                }
            }
        }
    }
}
