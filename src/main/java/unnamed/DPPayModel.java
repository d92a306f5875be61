package unnamed;

/**
 * What a payment buys, handed to the pay service: the goods type ("member", "draw_ticket", a
 * charge pack ...), its id, name, unit price in yuan and the count.
 */
public class DPPayModel {
    public String type;
    public String id;
    public String name;
    public float price;
    public int count;
}
