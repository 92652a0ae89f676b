/*
 * The settings dialog: language, allowed bank flips, column markers, card deck, card backs and
 * window size. Each change acts on the running program at once and is kept in the setup file.
 */
package application;

import java.io.File;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

public class SettingsDlg extends Stage
//====================================
{
  MainPane M;
  Game G;
  Texts T;
  Label langLbl = new Label(), flipsLbl = new Label(), deckLbl = new Label(), backLbl = new Label();
  Label sizeLbl = new Label();
  RadioButton[] langRb = { new RadioButton(), new RadioButton() };
  RadioButton[] sizeRb = { new RadioButton(), new RadioButton(), new RadioButton(), new RadioButton() };
  ToggleGroup langGroup = new ToggleGroup(), sizeGroup = new ToggleGroup();
  ChoiceBox<Integer> flipsBox = new ChoiceBox<>();
  CheckBox markChk = new CheckBox();
  ChoiceBox<String> deckBox = new ChoiceBox<>(), backBox = new ChoiceBox<>();
  Button closeBtn = new Button();

  public SettingsDlg(MainPane m)
  //----------------------------
  {
    M = m;
    G = M.G;
    T = M.T;
    initOwner(M.stage);
    langGroup.getToggles().addAll(langRb);
    sizeGroup.getToggles().addAll(sizeRb);
    // The lang and size indexes pick the button of the same place, so G.lang must be 0 or 1 and
    // M.six 0 to 3, as read from the setup file. Both are selected before the listeners below are
    // added, so opening the dialog neither changes the language or size nor writes the setup file.
    langRb[G.lang].setSelected(true);
    sizeRb[M.six].setSelected(true);
    flipsBox.getItems().addAll(0, 1, 2, 3);
    flipsBox.setValue(G.maxFlips);
    markChk.setSelected(G.markSw);
    // The decks are the folders of graphics/decks, the backs the images of graphics/backs
    deckBox.getItems().addAll(new File(M.lib + "graphics/decks").list());
    // Each back file's name loses its ".png", as loadBackImage adds it again: "blue.png" is
    // offered as "blue".
    for(String n : new File(M.lib + "graphics/backs").list()) backBox.getItems().add(n.replace(".png", ""));
    // Sorting by natural order lists the folders and images alphabetically, whatever order
    // File.list gives them in.
    deckBox.getItems().sort(null);
    backBox.getItems().sort(null);
    // The start values are set before the setOnAction handlers exist, so they do not call
    // changeDeck or changeBack.
    deckBox.setValue(G.deckName);
    backBox.setValue(G.backName);
    setTexts();

    // The new language's index is its place in langRb, 0 or 1. setTexts renames this dialog's own
    // controls, and message(M.msgNr) shows the message already in the main window again in the new
    // language.
    langGroup.selectedToggleProperty().addListener((o, was, rb) -> {
      M.B.changeLang(langGroup.getToggles().indexOf(rb));
      setTexts();
      M.message(M.msgNr);
      M.writeSetup();
      });
    // With 0 chosen, Game.flip refuses every flip; with 2, the third flip is refused.
    flipsBox.setOnAction(e -> { G.maxFlips = flipsBox.getValue(); M.scorePanel.setFlips(); M.writeSetup(); });
    markChk.setOnAction(e -> { G.markSw = markChk.isSelected(); M.writeSetup(); });
    deckBox.setOnAction(e -> { M.B.changeDeck(deckBox.getValue()); M.writeSetup(); });
    backBox.setOnAction(e -> { M.B.changeBack(backBox.getValue()); M.writeSetup(); });
    sizeGroup.selectedToggleProperty().addListener((o, was, rb) -> {
      // The index, 0 to 3, is the button's place in sizeRb and goes to MainPane.setSize, which
      // rescales the board and score panel.
      M.setSize(sizeGroup.getToggles().indexOf(rb));
      M.writeSetup();
      });
    closeBtn.setOnAction(e -> close());

    GridPane grid = new GridPane();
    grid.setHgap(12);
    grid.setVgap(10);
    grid.setPadding(new Insets(14));
    // The empty label fills column 0 beside markChk so that the captions stay in line with their
    // controls; closeBtn gets a row of its own at the bottom.
    grid.addColumn(0, langLbl, flipsLbl, new Label(), deckLbl, backLbl, sizeLbl);
    grid.addColumn(1, new HBox(10, langRb), flipsBox, markChk, deckBox, backBox, new HBox(10, sizeRb), closeBtn);
    setScene(new Scene(grid));
    setResizable(false);
    }

  /**
   * Called once when the dialog is built and again on every language change, so every caption
   * follows T's present language.
   */
  void setTexts()
  //-------------
  {
    setTitle(T.get(26));
    langLbl.setText(T.get(27));
    flipsLbl.setText(T.get(28));
    markChk.setText(T.get(29));
    deckLbl.setText(T.get(33));
    backLbl.setText(T.get(36));
    sizeLbl.setText(T.get(101));
    for(int i = 0; i < 2; i++) langRb[i].setText(T.get(107 + i));
    for(int i = 0; i < 4; i++) sizeRb[i].setText(T.get(102 + i));
    closeBtn.setText(T.get(40));
    }
}
