/*
 * The about dialog.
 */
package application;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class AboutDlg extends Stage
//=================================
{
  Label label2 = new Label();
  Button helpBtn = new Button();
}
