/*
 * Holds the app's custom permission name as a string constant, inside a nested permission class,
 * so code can refer to it by field.
 */
package com.obrirex.android.digitaljuicejuicer;

public final class Manifest {

    public  static final class permission {
        /**
         * <p>Value: "com.obrirex.android.digitaljuicejuicer.permission.C2D_MESSAGE"</p>
         */
        public static final java.lang.String C2D_MESSAGE = "com.obrirex.android.digitaljuicejuicer.permission.C2D_MESSAGE";
    }
}
