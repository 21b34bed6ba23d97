/*
 * Holds one custom permission name as a string constant under the nested permission class.
 */
package com.torteren.sim.locationinfo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torteren.sim.locationinfo.permission.C2D_MESSAGE";
    }
}
