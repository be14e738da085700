package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import garvidor.companyapp.training.Component.Act_Bare;

/** A screen outside this app's code (README): a bare activity, so that its starts work.
 */
public class Act_OrderList extends Act_Bare {
}
