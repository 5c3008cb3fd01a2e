/*
 * Stand-in for the ADX SDK's ad settings entity (an ad service, not rebuilt here): only the
 * waterfall source entry, with its network id, unit id, position, validity time and cpm.
 */
package com.lannevel.adx.sdk.entity;

public class AdSetting {

    public static class Data {

        public static class As {

            public static class Wf {

                public static class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final int vt;
                    private final String cpm;

                    public So(String id, String si, int pos, int vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public int getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
