/*
 * Contract a host implements so callers can dismiss it, read its untyped item list, selection,
 * locale and related data, and ask it to refresh.
 */
package app.dordavik.ui;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import app.validation3.FieldValidator;

import za.co.elrebex.triplogbookandroid.financialinformation.FinancialReportProvider;

public interface DordaVikHost {
	void dismiss();
	Fragment getParentFragment();
	String getSubtitle();
	List getItems();
	Integer getSelectedId();
	FieldValidator getPreferences();
	Locale getLocale();
	void refreshItems();
	FinancialReportProvider getFinancialInfo();
}
