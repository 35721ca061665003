/*
 * The list is nested one level deeper than in the other replies: data is an object, and its cargos
 * list holds one entry per cargo type. There are no code or msg fields, so Gson drops those keys
 * if the reply has them.
 */
package com.calridor.wharf.bean;

import java.util.List;

/**
 * 码头货物种类
 */
public class WharfCargoBean {

    /**
     * Null when the reply has no data object, so callers must check it before reading cargos.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CargosBean> cargos;

        public List<CargosBean> getCargos() {
            return cargos;
        }

        public void setCargos(List<CargosBean> cargos) {
            this.cargos = cargos;
        }

        /**
         * Every attribute is a String, including specifications and conversion. Any numeric factor
         * must be parsed by whoever reads it.
         */
        public static class CargosBean {

            private String cargo_name;
            private String cargo_style;
            private String cargo_specifications;
            private String cargo_conversion;

            public String getCargo_name() {
                return cargo_name;
            }

            public void setCargo_name(String cargo_name) {
                this.cargo_name = cargo_name;
            }

            public String getCargo_style() {
                return cargo_style;
            }

            public void setCargo_style(String cargo_style) {
                this.cargo_style = cargo_style;
            }

            public String getCargo_specifications() {
                return cargo_specifications;
            }

            public void setCargo_specifications(String cargo_specifications) {
                this.cargo_specifications = cargo_specifications;
            }

            public String getCargo_conversion() {
                return cargo_conversion;
            }

            public void setCargo_conversion(String cargo_conversion) {
                this.cargo_conversion = cargo_conversion;
            }

        }

    }

}
