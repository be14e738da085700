/*
 * Stories section body; its only content is the inherited "data" list.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

public class Ser_Stories extends Ser_Home_List {
}
