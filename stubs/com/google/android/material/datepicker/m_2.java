// Stand-in for com.google.android.material.datepicker.m_2, Material's MaterialCalendar (ClickDispatcher kind 1, a
// copy of its month-pane click). l() is its package-private toggleVisibleSelector(), which no public member reaches;
// nothing in the app builds a MaterialCalendar, so the member only declares what kind 1 calls.
package com.google.android.material.datepicker;

public final class m_2 {
    private m_2() {
    }

    /**
     * Always throws; Material's version switches the calendar between day and year views.
     */
    public void l() { throw new UnsupportedOperationException("MaterialCalendar.toggleVisibleSelector is internal to Material"); }
}
