/*
 * Holds the region tree as three nested levels: root lists the provinces, each RootBean lists its
 * cities in citys, and each city lists its counties in areas, with a name at every level.
 */
package com.ixsano.guanlingyh.model.pcenter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The region tree of the area.json asset: provinces, their cities and the cities' counties.
 */
public class Area {

    private List<RootBean> root;

    public List<RootBean> getRoot() {
        return root;
    }

    public static class RootBean {

        private String name;
        /**
         * The lists below the root are typed as ArrayList rather than List, so callers get that
         * concrete type back.
         */
        private ArrayList<CitiesBean> citys;

        public String getName() {
            return name;
        }

        public ArrayList<CitiesBean> getCitys() {
            return citys;
        }

        public static class CitiesBean {

            private String name;
            private ArrayList<CountiesBean> areas;

            public String getName() {
                return name;
            }

            public ArrayList<CountiesBean> getAreas() {
                return areas;
            }

            public static class CountiesBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
