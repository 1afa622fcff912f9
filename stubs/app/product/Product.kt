// Stand-in for the helper SDK's offered product (app.product.Product): its SKU.
package app.product

class Product(val id: String)
