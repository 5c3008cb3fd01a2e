/*
 * Stand-in for the ADX SDK's manager (an ad service, not rebuilt here): answers the unit id that
 * was set for a slot and a network, or null when none was.
 */
package com.lannevel.adx.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AdxManager {

    private final Map<String, String> unitIds = new HashMap<>();

    public void setAdUnitId(String slotId, String platform, String unitId) {
        unitIds.put(slotId + "/" + platform, unitId);
    }

    public String getAdUnitId(String slotId, String platform) {
        return unitIds.get(slotId + "/" + platform);
    }
}
