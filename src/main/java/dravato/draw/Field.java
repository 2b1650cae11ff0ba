/*
 * Graph model for the canvas: nodes are kept by id, and links by a key of two node ids in sorted
 * order joined by "-". Hit testing picks the nearest node whose circle contains the point.
 * Removing a node also drops its links, and painting is passed to Painter. The panel sets width
 * and height on each paint, and edited positions are bounded by them.
 */
package dravato.draw;

import java.awt.Graphics;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class Field {

  public static final int MIN_NODE_SIZE = 9;
  public static final int MAX_NODE_SIZE = 100;
  public static final int MAX_THICKNESS = 7;

  public int width, height;
  public int getWidth() { return width; }
  public void setWidth(int width) { this.width = width; }
  public int getHeight() { return height; }
  public void setHeight(int height) { this.height = height; }

  protected HashMap nodes = new HashMap();
  public HashMap getNodes() { return nodes; }
  public void setNodes(HashMap nodes) { this.nodes = nodes; }

  protected HashMap links = new HashMap();
  public HashMap getLinks() { return links; }
  public void setLinks(HashMap links) { this.links = links; }

  public boolean addNode(Node node) {
    if (nodes.get(node.id) != null) {
      return false;
    }
    nodes.put(node.id, node);
    return true;
  }

  /**
   * size acts as the hit radius and is compared squared. A node at (50,50) with size 10 is hit at
   * (56,57), where the squared distance is 85, but not at (56,58), where it is exactly 100. Among
   * overlapping hits the closest wins.
   */
  public Node getNode(int x, int y) {
    Node selected = null;
    int mindis = Integer.MAX_VALUE;
    for (Iterator iterator = nodes.values().iterator(); iterator.hasNext();) {
      Node node = (Node) iterator.next();
      int dis = (node.x - x) * (node.x - x) + (node.y - y) * (node.y - y);
      if (dis < node.size * node.size && dis < mindis) {
        mindis = dis;
        selected = node;
      }
    }
    return selected;
  }

  public Node getNode(String id) {
    return (Node) nodes.get(id);
  }

  public HashSet getAllNodes() {
    return new HashSet(nodes.values());
  }

  public Node removeNode(String id) {
    Node node = (Node) nodes.remove(id);
    if (node == null) {
      return null;
    }
    // The keys are copied first, because removing from links while iterating its own key set would
    // throw ConcurrentModificationException.
    HashSet keySet = new HashSet(links.keySet());
    for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
      String key = (String) iterator.next();
      String[] splitted = key.split("-");
      if (splitted[0].equals(node.id) || splitted[1].equals(node.id)) {
        links.remove(key);
      }
    }
    return node;
  }

  public boolean addLink(Link link, String id1, String id2) {
    if (id1.equals(id2)) {
      return false;
    }
    // Sorting the pair makes the key the same in both directions. Ids compare as strings, so "3"
    // and "12" give "12-3" whichever order they come in.
    if (id1.compareTo(id2) > 0) {
      String id = id1;
      id1 = id2;
      id2 = id;
    }
    String key = id1 + "-" + id2;
    if (links.containsKey(key)) {
      return false;
    }
    links.put(key, link);
    return true;
  }

  public Link removeLink(String id1, String id2) {
    if (id1.compareTo(id2) > 0) {
      String id = id1;
      id1 = id2;
      id2 = id;
    }
    String key = id1 + "-" + id2;
    return (Link) links.remove(key);
  }

  public Link getLink(String id1, String id2) {
    if (id1.compareTo(id2) > 0) {
      String id = id1;
      id1 = id2;
      id2 = id;
    }
    String key = id1 + "-" + id2;
    return (Link) links.get(key);
  }

  public void paint(Graphics g) { Painter.paint(g, this); }

}
