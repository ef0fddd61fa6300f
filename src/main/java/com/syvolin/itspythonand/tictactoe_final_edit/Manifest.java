/*
 * Holds the app's C2D_MESSAGE permission name as a single string constant.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.syvolin.itspythonand.tictactoe_final_edit.permission.C2D_MESSAGE";
    }
}
