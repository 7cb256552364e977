/*
 * Immutable record of a heading, a message and an int image value, with value equality and
 * hashing. The constructor rejects a null heading or message with an exception naming the
 * parameter, so both strings stay non-null for the object's whole life.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Bulletin {
    public final String bulletinHeading;

    public final String bulletinMessage;

    public final int bulletinImage;

    public Bulletin(String bulletinHeading, String bulletinMessage, int bulletinImage) {
        // Checking here is what lets hashCode call the heading and message hashCode without null
        // guards.
        Intrinsics.checkNotNullParameter(bulletinHeading, "bulletinHeading");
        Intrinsics.checkNotNullParameter(bulletinMessage, "bulletinMessage");
        this.bulletinHeading = bulletinHeading;
        this.bulletinMessage = bulletinMessage;
        this.bulletinImage = bulletinImage;
    }

    public final String getBulletinHeading() {
        return this.bulletinHeading;
    }

    public final int getBulletinImage() {
        return this.bulletinImage;
    }

    public final String getBulletinMessage() {
        return this.bulletinMessage;
    }

    public String toString() {
        return "Bulletin(bulletinHeading=" + this.bulletinHeading + ", bulletinMessage=" + this.bulletinMessage + ", bulletinImage=" + this.bulletinImage + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bulletin)) {
            return false;
        }
        Bulletin bulletin = (Bulletin) obj;
        return Intrinsics.areEqual(this.bulletinHeading, bulletin.bulletinHeading) && Intrinsics.areEqual(this.bulletinMessage, bulletin.bulletinMessage) && this.bulletinImage == bulletin.bulletinImage;
    }

    public int hashCode() {
        // Integer.hashCode is the value itself. For heading "a", message "b" and image 3 the
        // result is (97*31+98)*31+3 = 96258.
        return (((this.bulletinHeading.hashCode() * 31) + this.bulletinMessage.hashCode()) * 31) + Integer.hashCode(this.bulletinImage);
    }
}
