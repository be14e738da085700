/*
 * Body shared by the slider, special offer, banner and ad sections.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Ser_Sliders extends Ser_Home_List {
}
