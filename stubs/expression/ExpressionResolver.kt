// Stand-in for DivKit's expression resolver, the scope a div's expressions are evaluated in.
package expression

interface ExpressionResolver
