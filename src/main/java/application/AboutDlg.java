/*
 * The about dialog: the program's name, a line of text set by BoardPane.changeLang, and helpBtn,
 * which opens the help window in the game's language.
 */
package application;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;

public class AboutDlg extends Stage
//=================================
{
  Label label2 = new Label();
  Button helpBtn = new Button();

  public AboutDlg(MainPane M)
  //-------------------------
  {
    initOwner(M.stage);
    setTitle("Thieves");
    Label label1 = new Label("Thieves");
    label1.setFont(Font.font(null, FontWeight.BOLD, 20));
    helpBtn.setOnAction(e -> {
      if(M.help == null) M.help = new HelpWindow(M);
      M.help.setup(M.G.lang);
      M.help.show();
      });
    VBox box = new VBox(12, label1, label2, helpBtn);
    box.setAlignment(Pos.CENTER);
    box.setPadding(new Insets(20));
    setScene(new Scene(box, 280, 160));
    setResizable(false);
    }
}
