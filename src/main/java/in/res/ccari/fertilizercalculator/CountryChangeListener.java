/*
 * Receives the changed flag when a country is picked while settings are open.
 */
package in.res.ccari.fertilizercalculator;

public interface CountryChangeListener {

    void onCountryChanged(boolean countryChanged);
}
