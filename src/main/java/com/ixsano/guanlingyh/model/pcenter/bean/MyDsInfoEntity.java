package com.ixsano.guanlingyh.model.pcenter.bean;

/**
 * Reply of /StationmasterCenter/mytutorlist: the tutor card being edited.
 */
public class MyDsInfoEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String tutorName;
        private String tutorImage;
        private String weixinNumber;
        private String qrCodePic;

        public String getTutorName() {
            return tutorName;
        }

        public String getTutorImage() {
            return tutorImage;
        }

        public String getWeixinNumber() {
            return weixinNumber;
        }

        public String getQrCodePic() {
            return qrCodePic;
        }
    }
}
