// Replacement for the maker's networklibs (not available): the REST interface. No call of it is
// used in this part of the program, so it declares none.
package com.bazooka.networklibs.core;

public interface ApiService {
}
