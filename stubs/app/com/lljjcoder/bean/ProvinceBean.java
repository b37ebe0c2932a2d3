// Stand-in for the citypickerview region picker library (not available here), written from its caller
// AddAddressActivity: a small working picker over a short, fixed region list.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
