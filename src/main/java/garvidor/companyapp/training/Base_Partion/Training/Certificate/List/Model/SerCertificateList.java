/*
 * Gson model for one page of certificate requests: the items under the list key and the meta
 * object under the meta key.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class SerCertificateList {


        @SerializedName("list")
        @Expose
        private List<ObjListCertificate> list = null;
        @SerializedName("meta")
        @Expose
        private Obj_Meta meta;

        public List<ObjListCertificate> getList() {
            return list;
        }

        public void setList(List<ObjListCertificate> list) {
            this.list = list;
        }

        public Obj_Meta getMeta() {
            return meta;
        }

        public void setMeta(Obj_Meta meta) {
            this.meta = meta;
        }

}
