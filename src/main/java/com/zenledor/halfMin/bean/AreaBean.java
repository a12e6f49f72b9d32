/*
 * Holds one dialling-code response: a text status code, a tips message and a DataHaq of 27 lists,
 * one usual group plus one per letter a to z, each a list of name/code rows. Every field starts
 * non-null and empty, so readers can iterate any group without null checks until a setter stores
 * null. Getters hand back the stored lists themselves, so edits made through them change this
 * object.
 */
package com.zenledor.halfMin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * International dialling codes (GET /v1/common/sms/InternationalTelephoneCode), grouped as
 * usually and by initial letter. A row with code 0 is a group header.
 */
public class AreaBean {

    /**
     * Status code kept as text; starts empty rather than null.
     */
    private String code = "";
    /**
     * Message text, empty by default.
     */
    private String tips = "";
    /**
     * Created eagerly so getData never returns null unless setData is given null.
     */
    private DataHaq data = new DataHaq();

    public String getCode() {
        return code;
    }

    /**
     * Keeps whatever text is given, including null.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public DataHaq getData() {
        return data;
    }

    public void setData(DataHaq data) {
        this.data = data;
    }

    /**
     * Twenty-seven parallel lists, usually first and then one per letter a to z; a caller that
     * walks all groups has to call each getter in turn, because no method here returns them
     * together.
     */
    public static class DataHaq {
        /**
         * Starts as an empty list, like every letter list below, so a group absent from the data
         * reads as empty instead of null.
         */
        private List<UsuallyHaq> usually = new ArrayList<>();
        private List<UsuallyHaq> a = new ArrayList<>();
        private List<UsuallyHaq> b = new ArrayList<>();
        private List<UsuallyHaq> c = new ArrayList<>();
        private List<UsuallyHaq> d = new ArrayList<>();
        private List<UsuallyHaq> e = new ArrayList<>();
        private List<UsuallyHaq> f = new ArrayList<>();
        private List<UsuallyHaq> g = new ArrayList<>();
        private List<UsuallyHaq> h = new ArrayList<>();
        private List<UsuallyHaq> i = new ArrayList<>();
        private List<UsuallyHaq> j = new ArrayList<>();
        private List<UsuallyHaq> k = new ArrayList<>();
        private List<UsuallyHaq> l = new ArrayList<>();
        private List<UsuallyHaq> m = new ArrayList<>();
        private List<UsuallyHaq> n = new ArrayList<>();
        private List<UsuallyHaq> o = new ArrayList<>();
        private List<UsuallyHaq> p = new ArrayList<>();
        private List<UsuallyHaq> q = new ArrayList<>();
        private List<UsuallyHaq> r = new ArrayList<>();
        private List<UsuallyHaq> s = new ArrayList<>();
        private List<UsuallyHaq> t = new ArrayList<>();
        private List<UsuallyHaq> u = new ArrayList<>();
        private List<UsuallyHaq> v = new ArrayList<>();
        private List<UsuallyHaq> w = new ArrayList<>();
        private List<UsuallyHaq> x = new ArrayList<>();
        private List<UsuallyHaq> y = new ArrayList<>();
        private List<UsuallyHaq> z = new ArrayList<>();

        /**
         * Returns the live list, not a copy; adding to it changes this DataHaq.
         */
        public List<UsuallyHaq> getUsually() {
            return usually;
        }

        /**
         * Replaces the whole list; null is stored as given, and later getUsually calls then return
         * null.
         */
        public void setUsually(List<UsuallyHaq> usually) {
            this.usually = usually;
        }

        /**
         * The letter getters A to Z all follow this shape: each returns its own field with no
         * fallback, and no two letters share storage.
         */
        public List<UsuallyHaq> getA() {
            return a;
        }

        /**
         * A letter setter replaces one group only; the other twenty-six lists stay as they were.
         */
        public void setA(List<UsuallyHaq> a) {
            this.a = a;
        }

        public List<UsuallyHaq> getB() {
            return b;
        }

        public void setB(List<UsuallyHaq> b) {
            this.b = b;
        }

        public List<UsuallyHaq> getC() {
            return c;
        }

        public void setC(List<UsuallyHaq> c) {
            this.c = c;
        }

        public List<UsuallyHaq> getD() {
            return d;
        }

        public void setD(List<UsuallyHaq> d) {
            this.d = d;
        }

        public List<UsuallyHaq> getE() {
            return e;
        }

        public void setE(List<UsuallyHaq> e) {
            this.e = e;
        }

        public List<UsuallyHaq> getF() {
            return f;
        }

        public void setF(List<UsuallyHaq> f) {
            this.f = f;
        }

        public List<UsuallyHaq> getG() {
            return g;
        }

        public void setG(List<UsuallyHaq> g) {
            this.g = g;
        }

        public List<UsuallyHaq> getH() {
            return h;
        }

        public void setH(List<UsuallyHaq> h) {
            this.h = h;
        }

        public List<UsuallyHaq> getI() {
            return i;
        }

        public void setI(List<UsuallyHaq> i) {
            this.i = i;
        }

        public List<UsuallyHaq> getJ() {
            return j;
        }

        public void setJ(List<UsuallyHaq> j) {
            this.j = j;
        }

        public List<UsuallyHaq> getK() {
            return k;
        }

        public void setK(List<UsuallyHaq> k) {
            this.k = k;
        }

        public List<UsuallyHaq> getL() {
            return l;
        }

        public void setL(List<UsuallyHaq> l) {
            this.l = l;
        }

        public List<UsuallyHaq> getM() {
            return m;
        }

        public void setM(List<UsuallyHaq> m) {
            this.m = m;
        }

        public List<UsuallyHaq> getN() {
            return n;
        }

        public void setN(List<UsuallyHaq> n) {
            this.n = n;
        }

        public List<UsuallyHaq> getO() {
            return o;
        }

        public void setO(List<UsuallyHaq> o) {
            this.o = o;
        }

        public List<UsuallyHaq> getP() {
            return p;
        }

        public void setP(List<UsuallyHaq> p) {
            this.p = p;
        }

        public List<UsuallyHaq> getQ() {
            return q;
        }

        public void setQ(List<UsuallyHaq> q) {
            this.q = q;
        }

        public List<UsuallyHaq> getR() {
            return r;
        }

        public void setR(List<UsuallyHaq> r) {
            this.r = r;
        }

        public List<UsuallyHaq> getS() {
            return s;
        }

        public void setS(List<UsuallyHaq> s) {
            this.s = s;
        }

        public List<UsuallyHaq> getT() {
            return t;
        }

        public void setT(List<UsuallyHaq> t) {
            this.t = t;
        }

        public List<UsuallyHaq> getU() {
            return u;
        }

        public void setU(List<UsuallyHaq> u) {
            this.u = u;
        }

        public List<UsuallyHaq> getV() {
            return v;
        }

        public void setV(List<UsuallyHaq> v) {
            this.v = v;
        }

        public List<UsuallyHaq> getW() {
            return w;
        }

        public void setW(List<UsuallyHaq> w) {
            this.w = w;
        }

        public List<UsuallyHaq> getX() {
            return x;
        }

        public void setX(List<UsuallyHaq> x) {
            this.x = x;
        }

        public List<UsuallyHaq> getY() {
            return y;
        }

        public void setY(List<UsuallyHaq> y) {
            this.y = y;
        }

        public List<UsuallyHaq> getZ() {
            return z;
        }

        public void setZ(List<UsuallyHaq> z) {
            this.z = z;
        }

        /**
         * Row type shared by the usually list and all twenty-six letter lists.
         */
        public static class UsuallyHaq {
            private String name = "";
            /**
             * Primitive int, so a row built without a code holds 0, the same value a group header
             * row carries.
             */
            private int code;

            public String getName() {
                return name;
            }

            /**
             * Stores the name as given; null replaces the empty default.
             */
            public void setName(String name) {
                this.name = name;
            }

            public int getCode() {
                return code;
            }

            /**
             * Stores any int as given; no check here separates header rows from dialling rows.
             */
            public void setCode(int code) {
                this.code = code;
            }
        }
    }
}
