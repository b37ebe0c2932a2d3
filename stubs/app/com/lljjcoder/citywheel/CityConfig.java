// Stand-in for the citypickerview region picker library (not available here), written from its caller
// AddAddressActivity: a small working picker over a short, fixed region list.
package com.lljjcoder.citywheel;

public class CityConfig {

    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrict;

    private CityConfig(Builder builder) {
        provinceCyclic = builder.provinceCyclic;
        cityCyclic = builder.cityCyclic;
        districtCyclic = builder.districtCyclic;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public static class Builder {
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private String defaultProvinceName;
        private String defaultCityName;
        private String defaultDistrict;

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder province(String name) {
            defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            defaultDistrict = name;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
