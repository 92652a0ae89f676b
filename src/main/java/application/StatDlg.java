/*
 * The statistics dialog.
 */
package application;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

public class StatDlg extends Stage
//================================
{
  Label lblA = new Label(), lblS = new Label(), lblH = new Label(), lblT = new Label();
  Label a1Label = new Label(), a2Label = new Label();
  Label s1Label = new Label(), s2Label = new Label(), s3Label = new Label();
  Label h1Label = new Label(), h2Label = new Label(), h3Label = new Label();
  Button resetBtn = new Button();
}
