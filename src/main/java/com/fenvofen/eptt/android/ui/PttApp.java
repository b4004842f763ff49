/*
 * Brand-specific application class that inherits all behaviour unchanged from the shared PttApp.
 */
package com.fenvofen.eptt.android.ui;

public class PttApp extends com.milalia.eptt.android.PttApp {

}
