/*
 * Pairs an optional Gson JsonObject body with an optional list of deed ids; either may be null,
 * and equality and hashing treat null as an ordinary value.
 */
package app.model2;

import java.util.List;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeedsToUpload {
    @Nullable
    public final JsonObject deedsBody;
    @Nullable
    public final List deedIds;

    public DeedsToUpload(@Nullable JsonObject deedsBody, @Nullable List deedIds) {
        this.deedsBody = deedsBody;
        this.deedIds = deedIds;
    }

    @Nullable
    public final JsonObject getDeedsBody() {
        return deedsBody;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeedsToUpload)) {
            return false;
        }
        var deedsToUpload = (DeedsToUpload) obj;
        if (!Intrinsics.areEqual(this.deedsBody, deedsToUpload.deedsBody)) {
            return false;
        }
        // Both parts go through Intrinsics.areEqual, so two instances with a null body and a null
        // list are equal.
        return Intrinsics.areEqual(this.deedIds, deedsToUpload.deedIds);
    }

    public int hashCode() {
        JsonObject body = this.deedsBody;
        var result = 0;
        int bodyHash = body == null ? 0 : body.hashCode();
        List deedIds = this.deedIds;
        if (deedIds != null) {
            result = deedIds.hashCode();
        }
        // Example: a null body and a null list hash to 0; a null body with an empty list, whose
        // hash is 1, gives 0 times 31 plus 1, which is 1.
        return (bodyHash * 31) + result;
    }

    @NotNull
    public String toString() {
        return "DeedsToUpload(deedsBody=" + this.deedsBody + ", deedIds=" + this.deedIds + ")";
    }
}
