package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_ShopProductSingle extends Act_Bare {
}
