/*
 * This has exactly the same shape as Ser_Home_List and only gives that type this name.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Home_List;

public class Ser_Category extends Ser_Home_List {
}
