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
}
