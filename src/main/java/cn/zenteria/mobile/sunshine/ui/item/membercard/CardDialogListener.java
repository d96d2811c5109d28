/*
 * Empty interface with no methods, used as the card dialog's listener type.
 */
package cn.zenteria.mobile.sunshine.ui.item.membercard;

public interface CardDialogListener {

}
