package com.lorlatia.halallookapp.util.quickaction;

/**
 * Listener for monitoring events about QuickActions.
 *
 */
public interface OnDismissListener {
     /**
      * Takes no arguments, so the listener cannot tell which QuickAction closed.
      */
     void onDismiss();
}
