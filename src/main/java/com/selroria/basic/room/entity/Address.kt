package com.selroria.basic.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A server address the user saved: id 0 is a new one, not yet in the table. */
@Entity(tableName = "address")
data class Address(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String = "",
    val url: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(source: Parcel): Address =
            Address(source.readInt(), source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}

/** No address selected: the app's own default server. */
val EMPTY = Address(-1, "", "https://sg.cloud.example/service")
