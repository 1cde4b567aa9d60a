/*
 * Describes one uploaded attachment tied to an apply code and a student, and can be flattened into
 * a Parcel and rebuilt from it. Eight strings and one int are written and read in the same order,
 * with physicalitemId third. A change to either method needs the same change in the other.
 */
package com.prividor.tc.bean

import android.os.Parcel
import android.os.Parcelable

class AttachmentFile : Parcelable {

    var id: String = ""
    var projectId: String = ""
    var studentId: String = ""
    var attachmentFileName: String = ""
    var attachmentFilePath: String = ""
    var creator: String = ""
    var createTime: String = ""
    var applyCode: String = ""

    var physicalitemId: Int = 0

    constructor()

    /**
     * Because of toString, strings written as null read back as the text "null", so readers never
     * see a null String here.
     */
    constructor(parcel: Parcel) {
        id = parcel.readString().toString()
        projectId = parcel.readString().toString()
        physicalitemId = parcel.readInt()
        studentId = parcel.readString().toString()
        attachmentFileName = parcel.readString().toString()
        attachmentFilePath = parcel.readString().toString()
        creator = parcel.readString().toString()
        createTime = parcel.readString().toString()
        applyCode = parcel.readString().toString()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(projectId)
        parcel.writeInt(physicalitemId)
        parcel.writeString(studentId)
        parcel.writeString(attachmentFileName)
        parcel.writeString(attachmentFilePath)
        parcel.writeString(creator)
        parcel.writeString(createTime)
        parcel.writeString(applyCode)
    }

    /**
     * Returns 0 since no field here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentFile> {
        override fun createFromParcel(parcel: Parcel): AttachmentFile {
            return AttachmentFile(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentFile?> {
            return arrayOfNulls(size)
        }
    }

}
