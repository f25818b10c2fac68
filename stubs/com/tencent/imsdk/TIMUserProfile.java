// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): a user's profile fields,
// keyed as in modifySelfProfile (Tag_Profile_IM_*).
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {
    private final String identifier;
    final Map<String, Object> fields = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        Object nick = fields.get("Tag_Profile_IM_Nick");
        return nick == null ? "" : String.valueOf(nick);
    }

    public String getFaceUrl() {
        Object image = fields.get("Tag_Profile_IM_Image");
        return image == null ? "" : String.valueOf(image);
    }
}
