/*
 * Launches the JavaFX application. start passes the first unnamed command-line argument, or an
 * empty string when there is none, to MainPane together with the primary stage, then titles the
 * window and shows it.
 */
package application;

import java.util.List;

import javafx.application.Application;
import javafx.stage.Stage;

public class Main extends Application 
//============================================
{
	
	@Override
	public void start(Stage primaryStage) 
	//------------------------------------
	{
		try {
		  List<String> args = getParameters().getUnnamed();
		  String parm = "";
		  if(args.size() > 0) parm = args.get(0);
		  MainPane M = new MainPane(parm, primaryStage);
		  M.stage.setTitle("Thieves");
		  primaryStage.show();
			}
		catch(Exception e) {
			e.printStackTrace();
			}
	  }
        
    public static void main(String[] args) {
        launch(args);
    }
}
