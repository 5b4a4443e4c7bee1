/*
 * Stand-in for the JD-style address selector's OnAddressSelectedListener (not served), under the
 * obfuscated name com.jaldevo.jdaddressselector.b.d its callers use: a(...) = onAddressSelected.
 * The region types are the selector's models in com.jaldevo.jdaddressselector.model.
 */
package com.jaldevo.jdaddressselector.b;

import com.jaldevo.jdaddressselector.model.City;
import com.jaldevo.jdaddressselector.model.County;
import com.jaldevo.jdaddressselector.model.Province;
import com.jaldevo.jdaddressselector.model.Street;

public interface d {

    void a(Province province, City city, County county, Street street);
}
