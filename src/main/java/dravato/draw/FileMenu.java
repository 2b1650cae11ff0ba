/*
 * Builds the File menu, whose three items call open, save and exportFig. All three share one
 * JFileChooser, so each dialog keeps the file and folder chosen last. Open hands the chosen path
 * to Frame.setField, save writes frame.field with XMLEncoder, and exportFig renders the field
 * through FigPainter and writes out its text. openXML reads back what save writes.
 */
package dravato.draw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Menu that opens and saves the field as XML and exports it as an xfig 3.2 file.
 */
public class FileMenu extends JMenu {

  private Frame frame;

  private JMenuItem open, save, exportFig;
  /**
   * Shared by all three items rather than created per dialog.
   */
  private JFileChooser chooser = new JFileChooser();

  public FileMenu(Frame frame) {
    super("File");
    this.frame = frame;
    open = new JMenuItem("Open");
    save = new JMenuItem("Save");
    exportFig = new JMenuItem("Export FIG");
    add(open);
    add(save);
    add(exportFig);

    open.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        open();
      }
    });
    save.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        save();
      }
    });
    exportFig.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        exportFig();
      }
    });
  }

  /**
   * Each handler does nothing when the file dialog is cancelled. An IOException is shown in a
   * message dialog and leaves the field as it was.
   */
  private void open() {
    if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    try {
      // FileMenuTest shows that a missing file leaves frame.field as the same Field object.
      frame.setField(chooser.getSelectedFile().getPath());
    } catch (IOException e) {
      JOptionPane.showMessageDialog(frame, e.getMessage(), "Open", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void save() {
    if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    try {
      // Writes the Field object graph as XML.
      XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
          new FileOutputStream(chooser.getSelectedFile())));
      encoder.writeObject(frame.field);
      // Closing flushes the buffered stream and ends the XML document; without it the file could
      // be left partial.
      encoder.close();
    } catch (IOException e) {
      JOptionPane.showMessageDialog(frame, e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void exportFig() {
    if (chooser.showDialog(frame, "Export FIG") != JFileChooser.APPROVE_OPTION) {
      return;
    }
    // The whole FIG text is built in memory before the file is opened.
    FigPainter figPainter = new FigPainter();
    figPainter.paint(frame.field);
    try {
      // Replaces any existing file at the chosen path.
      FileWriter writer = new FileWriter(chooser.getSelectedFile());
      writer.write(figPainter.toString());
      writer.close();
    } catch (IOException e) {
      JOptionPane.showMessageDialog(frame, e.getMessage(), "Export FIG", JOptionPane.ERROR_MESSAGE);
    }
  }

  public static Field openXML(String fileName) throws IOException {
    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(fileName)));
    // Only the first object is read; save writes a Field there, and a file holding any other type
    // fails the cast.
    Field field = (Field) decoder.readObject();
    decoder.close();
    return field;
  }

}
