package garvidor.companyapp.training.Base_Partion.Shop;

import garvidor.companyapp.training.Component.Act_Bare;

/** Placeholder until its issue lands: the screen's own code replaces this.
 */
public class Act_List_All_Shop extends Act_Bare {
}
